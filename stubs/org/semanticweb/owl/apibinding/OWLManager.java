/*
 * Stand-in for the OWL API 2.x class of this name, which no registry here serves. It keeps only
 * what the summarizer calls and hands the work on to OWL API 5.
 */
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

public class OWLManager {

	public static OWLOntologyManager createOWLOntologyManager() {
		return new OWLOntologyManager(org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager());
	}
}
