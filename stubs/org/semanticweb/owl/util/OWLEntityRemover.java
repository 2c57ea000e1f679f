/*
 * Stand-in for the OWL API 2.x class of this name, which no registry here serves. It keeps only
 * what the summarizer calls and hands the work on to OWL API 5's OWLEntityRemover.
 */
package org.semanticweb.owl.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.RemoveAxiom;

/**
 * Records the removal of every axiom that mentions a visited class; the manager applies them.
 */
public class OWLEntityRemover {

	private final org.semanticweb.owlapi.util.OWLEntityRemover remover;

	public OWLEntityRemover(OWLOntologyManager manager, Set<OWLOntology> ontologies) {
		List<org.semanticweb.owlapi.model.OWLOntology> delegates = new ArrayList<org.semanticweb.owlapi.model.OWLOntology>();
		for (OWLOntology ontology : ontologies) {
			delegates.add(ontology.getDelegate());
		}
		remover = new org.semanticweb.owlapi.util.OWLEntityRemover(delegates);
	}

	public void visit(OWLClass owlClass) {
		owlClass.getDelegate().accept(remover);
	}

	public List<RemoveAxiom> getChanges() {
		return remover.getChanges();
	}

	public void reset() {
		remover.reset();
	}
}
