package summarizer;

/**
 * Classe que representa um Tripla da ontologia, composta pelo nome do recurso
 * origem, o nome do recurso alvo e a propriedade que liga os dois recursos.
 *
 */
public class Triple {

	private String sourceConcept;
	
	/**
	 * Name of the property linking the source and target concepts.
	 */
	private String name;

	private String targetConcept;

	/**
	 * Null source and target concepts are stored as empty strings; name is kept as given and may
	 * be null. The setters do not normalize, so equals and hashCode still handle nulls.
	 */
	public Triple(String sourceConcept, String name, String targetConcept) {
		if (sourceConcept != null) {
			this.sourceConcept = sourceConcept;
		} else {
			this.sourceConcept = "";
		}
		this.name = name;
		if (targetConcept != null) {
			this.targetConcept = targetConcept;
		} else {
			this.targetConcept = "";
		}
	}

	/**
	 * @return  Returns the sourceConcept.
	 */
	public String getSourceConcept() {
		return sourceConcept;
	}

	/**
	 * @param sourceConcept  The sourceConcept to set.
	 */
	public void setSourceConcept(String sourceConcept) {
		this.sourceConcept = sourceConcept;
	}

	/**
	 * @return  Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name  The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return  Returns the targetConcept.
	 */
	public String getTargetConcept() {
		return targetConcept;
	}

	/**
	 * @param targetConcept  The targetConcept to set.
	 */
	public void setTargetConcept(String targetConcept) {
		this.targetConcept = targetConcept;
	}
	
	public String toString() {
		return "(" + sourceConcept + ", " + name + ", " + targetConcept + ")";
	}

	/**
	 * Combines name, source and target with multiplier 31, using the same fields as equals, so
	 * equal triples hash alike.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((sourceConcept == null) ? 0 : sourceConcept.hashCode());
		result = prime * result
				+ ((targetConcept == null) ? 0 : targetConcept.hashCode());
		return result;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof means a subclass instance is never equal
		// to a Triple.
		if (getClass() != obj.getClass())
			return false;
		final Triple other = (Triple) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (sourceConcept == null) {
			if (other.sourceConcept != null)
				return false;
		} else if (!sourceConcept.equals(other.sourceConcept))
			return false;
		if (targetConcept == null) {
			if (other.targetConcept != null)
				return false;
		} else if (!targetConcept.equals(other.targetConcept))
			return false;
		return true;
	}
}
