/*
 * Stand-in for the OWL API 2.x interface of this name, which no registry here serves. It keeps
 * only what the summarizer calls and hands the work on to an OWL API 5 axiom.
 */
package org.semanticweb.owl.model;

import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.util.SimpleRenderer;
import org.semanticweb.owlapi.util.SimpleShortFormProvider;

public class OWLAxiom {

	private final org.semanticweb.owlapi.model.OWLAxiom axiom;

	public OWLAxiom(org.semanticweb.owlapi.model.OWLAxiom axiom) {
		this.axiom = axiom;
	}

	/**
	 * The functional-style text with short names, e.g. "ObjectPropertyDomain(takes Student)".
	 */
	@Override
	public String toString() {
		return render(axiom);
	}

	static String render(OWLObject object) {
		SimpleRenderer renderer = new SimpleRenderer();
		renderer.setShortFormProvider(new SimpleShortFormProvider());
		return renderer.render(object);
	}
}
