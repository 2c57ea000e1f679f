/*
 * Wraps an OWL API ontology and reads it into plain strings: concept names from the referenced
 * classes, and triples that link a source concept to a target concept by a relation name. Object
 * properties are found by matching each axiom's text against the range and domain prefixes, and a
 * property's domain and range axioms merge into one triple. Subclass links become is-a triples. A
 * final pass runs for each axiom whose text holds the minimum-cardinality prefix and gives the
 * subclass a triple toward what a direct parent reaches by that relation.
 */
package summarizer;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.util.SimpleURIMapper;

public class Ontology {
	
	private static final String RELATIONSHIP_IS_A = "is-a";
	private static final String CHAR_SEPARATOR = " ";
	
	private OWLOntology ontology;
	
	public static final String RANGE_PROPERTY = "ObjectPropertyRange(";
	public static final String DOMAIN_PROPERTY = "ObjectPropertyDomain(";
	public static final String PROPERTY_MIN_CARDINALITY =  "ObjectMinCardinality(";
	
	public Ontology(OWLOntology owl){
		ontology = owl;
	}
	
	/**
	 * Creates a new, empty ontology under the ontology URI, and the mapper registers the physical
	 * URI as its location with the manager. A failure surfaces as OWLOntologyCreationException.
	 */
	public Ontology(String ontologyURIAddress, String physicalURIAddress) throws OWLOntologyCreationException{
		
        OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
        URI ontologyURI = URI.create(ontologyURIAddress);
        URI physicalURI = URI.create(physicalURIAddress);
        SimpleURIMapper mapper = new SimpleURIMapper(ontologyURI,
                physicalURI);
        manager.addURIMapper(mapper);

        ontology = manager.createOntology(ontologyURI);
	}
	
	public Set<String> getConcepts(){
		Set<String> set = new HashSet<String>();
		Set<OWLClass> owlcSet = ontology.getReferencedClasses();
		Iterator<OWLClass> setIterator = owlcSet.iterator();
		while(setIterator.hasNext()){
			OWLClass owlClass = setIterator.next();
			set.add( owlClass.toString());
		}
		
		return set;
	}
	
	/**
	 * Returns true as soon as one triple's name equals tripleName. A null set or no match gives
	 * false.
	 */
	public boolean containsTripleName(Set<Triple> triples, String tripleName) {
		boolean contains = false;
		if(triples != null){
			for (Iterator<Triple> iterator = triples.iterator(); iterator.hasNext();) {
				Triple t = iterator.next();
				contains = t.getName().equals(tripleName);
				if(contains) return contains;
			}
		}
		return contains;
	}
	
	public void removeTripleByName(Set<Triple> triples, String tripleName) {
		if(triples != null){
			for (Iterator<Triple> iterator = triples.iterator(); iterator.hasNext();) {
				Triple t = iterator.next();
				if(t.getName().equals(tripleName)){
					// Removing through the iterator avoids ConcurrentModificationException and
					// drops every triple with that name, not only the first.
					iterator.remove();
				}
			}
		}
	}
	
	public Set<Triple> getTriples(){
		Set<OWLAxiom> axs = ontology.getAxioms();
		String axiom = "";
		Set<Triple> triples = new HashSet<Triple>();
		
		for (OWLAxiom propertyAxiom : axs) {
			axiom = propertyAxiom.toString();
			if ( axiom.contains(Ontology.RANGE_PROPERTY) ){
				// The text between the prefix and the first space is the property name, and the
				// rest without its last character is the target. For example,
				// "ObjectPropertyRange(writes Paper)" gives the name "writes" and the target
				// "Paper".
				int index = axiom.indexOf(Ontology.CHAR_SEPARATOR); 
				String tripleName = axiom.substring(Ontology.RANGE_PROPERTY.length(), index);
				String targetConcept = axiom.substring(index + 1, axiom.length() - 1);				
				
				Triple triple = new Triple(null, tripleName, targetConcept);
				
				// When a domain triple with this name came first, the new triple takes its source
				// concept and replaces it, so both halves end up in one triple. The break is
				// needed because the set has just been changed during iteration.
				if(containsTripleName(triples, tripleName)){
					for (Triple tr : triples) {
						if(tr.getName().equals(tripleName)){
							triple.setSourceConcept(tr.getSourceConcept());
							triples.remove(tr);
							triples.add(triple);
							break;
						}
					}
				}else{
					triples.add(triple);
				}				
			}
			else if( axiom.contains(Ontology.DOMAIN_PROPERTY) ){
				int index = axiom.indexOf(Ontology.CHAR_SEPARATOR); 
				String tripleName = axiom.substring(Ontology.DOMAIN_PROPERTY.length(), index);
				String sourceConcept = axiom.substring(index + 1, axiom.length() - 1);
				
				// This mirrors the range branch: the domain becomes the source, and an earlier
				// range triple of the same name supplies the target.
				Triple triple = new Triple(sourceConcept, tripleName, null);
				
				if(containsTripleName(triples, tripleName)){
					for (Triple tr : triples) {
						if(tr.getName().equals(tripleName)){
							triple.setTargetConcept(tr.getTargetConcept());
							triples.remove(tr);
							triples.add(triple);
							break;
						}
					}
				}else{
					triples.add(triple);
				}
			}
		}
		
		Set<OWLClass> classes = ontology.getReferencedClasses();
			
		for (OWLClass owlClass : classes) {
			Set<OWLDescription> descriptions = owlClass.getSubClasses(ontology);
			for (OWLDescription owlDesc : descriptions) {
				Triple triple = new Triple( owlDesc.asOWLClass().toString(), RELATIONSHIP_IS_A, owlClass.toString() );
				triples.add(triple);
			}
		}
		
		// This must run after the is-a triples are added, because the cardinality pass finds
		// parents through them.
		updateCardinalities(triples);
		
		return triples;
		
	}
	
	public void updateCardinalities(Set<Triple> triples) {
		Set<OWLAxiom> axs = ontology.getAxioms();
		String axiom = "";		
		for (OWLAxiom propertyAxiom : axs) {
			axiom = propertyAxiom.toString();			
			if( axiom.contains(Ontology.PROPERTY_MIN_CARDINALITY) ){
				// The subclass runs from a fixed offset up to the first space; the next
				// space-separated token is skipped, and the one after it is the relation. Axiom
				// text with too few spaces makes indexOf return -1, and substring then throws
				// StringIndexOutOfBoundsException.
				int index1 = axiom.indexOf(Ontology.CHAR_SEPARATOR);
				String subclass = axiom.substring(11, index1);			
				String afterProperty = axiom.substring(index1 + 1, axiom.length());
				int index2 = afterProperty.indexOf(Ontology.CHAR_SEPARATOR);
				String afterCardinality = afterProperty.substring(index2+1, afterProperty.length());
				int index3 = afterCardinality.indexOf(Ontology.CHAR_SEPARATOR);
				String relation = afterCardinality.substring(0, index3);
				
				Set<Triple> newTriples = new HashSet<Triple>();
				
				// A fresh set per axiom collects the derived triples, and they join the caller's
				// set only after the search ends.
				newTriples = getTargetCardinalities(triples, newTriples, subclass, relation);
				triples.addAll(newTriples);
			}			
		}
	}
	
	// Follows the is-a links of the subclass upwards, collecting a triple for the relation found at each ancestor
	public Set<Triple> getTargetCardinalities(Set<Triple> triples, Set<Triple> newTriples, String subclass, String relation) {
		// Works on a copy so the caller's set keeps its is-a triples. Each call removes one is-a
		// triple starting at the subclass and recurses, so the recursion ends once none are left.
		// Each such parent that has the relation adds one triple.
		Set<Triple> triplesConverted = new HashSet<Triple>();
		triplesConverted.addAll(triples);
		String concept = null;
		for (Triple triple : triplesConverted) {
			if( subclass.equals(triple.getSourceConcept()) && triple.getName().equals(RELATIONSHIP_IS_A) ) {
				concept = triple.getTargetConcept();
				// Breaking right after the removal keeps the loop from touching the changed set.
				// The removed link makes the next recursion pick another direct parent of the same
				// subclass.
				triplesConverted.remove(triple);
				break;
			}
		}
		if( concept != null ) {
			for (Triple triple : triplesConverted) {
				if( concept.equals(triple.getSourceConcept()) && triple.getName().equals(relation) ) {							
					// The new triple starts at the subclass, not at the parent. With Sub is-a Mid
					// and Mid writes Paper, it adds Sub writes Paper.
					newTriples.add(new Triple(subclass, relation, triple.getTargetConcept()));
					break;
				}
			}
			newTriples = getTargetCardinalities(triplesConverted, newTriples, subclass, relation);
		}
		return newTriples;
	}

	
	public OWLOntology getOntology() {
		return ontology;
	}

	
	public void setOntology(OWLOntology owl) {
		this.ontology = owl;
	}

	public String getName(){
		String name = "";
		if(ontology != null){
			name = ontology.toString();
		}
		return name;
	}

}
