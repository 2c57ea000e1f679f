/*
 * Stand-in for the OWL API 2.x interface of this name, which no registry here serves. It keeps
 * only what the summarizer calls and hands the work on to an OWL API 5 class expression.
 */
package org.semanticweb.owl.model;

import org.semanticweb.owlapi.model.OWLClassExpression;

public class OWLDescription {

	private final OWLClassExpression expression;

	public OWLDescription(OWLClassExpression expression) {
		this.expression = expression;
	}

	public OWLClass asOWLClass() {
		return new OWLClass(expression.asOWLClass());
	}
}
