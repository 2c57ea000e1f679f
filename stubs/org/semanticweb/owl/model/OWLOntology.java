/*
 * Stand-in for the OWL API 2.x interface of this name, which no registry here serves. It keeps
 * only what the summarizer calls and hands the work on to an OWL API 5 ontology.
 */
package org.semanticweb.owl.model;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class OWLOntology {

	private final org.semanticweb.owlapi.model.OWLOntology ontology;

	public OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
		this.ontology = ontology;
	}

	public org.semanticweb.owlapi.model.OWLOntology getDelegate() {
		return ontology;
	}

	/**
	 * The classes that the ontology's axioms mention.
	 */
	public Set<OWLClass> getReferencedClasses() {
		Set<OWLClass> classes = new LinkedHashSet<OWLClass>();
		for (org.semanticweb.owlapi.model.OWLClass owlClass : ontology.classesInSignature().collect(Collectors.toList())) {
			classes.add(new OWLClass(owlClass));
		}
		return classes;
	}

	public Set<OWLAxiom> getAxioms() {
		Set<OWLAxiom> axioms = new LinkedHashSet<OWLAxiom>();
		for (org.semanticweb.owlapi.model.OWLAxiom axiom : ontology.axioms().collect(Collectors.toList())) {
			axioms.add(new OWLAxiom(axiom));
		}
		return axioms;
	}

	/**
	 * The ontology's URI.
	 */
	@Override
	public String toString() {
		return ontology.getOntologyID().getOntologyIRI().map(String::valueOf).orElse("");
	}
}
