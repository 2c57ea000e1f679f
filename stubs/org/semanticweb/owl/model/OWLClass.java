/*
 * Stand-in for the OWL API 2.x interface of this name, which no registry here serves. It keeps
 * only what the summarizer calls and hands the work on to an OWL API 5 class.
 */
package org.semanticweb.owl.model;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.semanticweb.owl.util.OWLEntityRemover;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.search.EntitySearcher;

public class OWLClass {

	private final org.semanticweb.owlapi.model.OWLClass owlClass;

	public OWLClass(org.semanticweb.owlapi.model.OWLClass owlClass) {
		this.owlClass = owlClass;
	}

	public org.semanticweb.owlapi.model.OWLClass getDelegate() {
		return owlClass;
	}

	/**
	 * The descriptions asserted as subclasses of this class in the ontology.
	 */
	public Set<OWLDescription> getSubClasses(OWLOntology ontology) {
		Set<OWLDescription> subClasses = new LinkedHashSet<OWLDescription>();
		for (OWLClassExpression expression : EntitySearcher.getSubClasses(owlClass, ontology.getDelegate()).collect(Collectors.toList())) {
			subClasses.add(new OWLDescription(expression));
		}
		return subClasses;
	}

	public void accept(OWLEntityRemover remover) {
		remover.visit(this);
	}

	/**
	 * The short name, e.g. "Student".
	 */
	@Override
	public String toString() {
		return OWLAxiom.render(owlClass);
	}
}
