/*
 * Stand-in for the OWL API 2.x exception of this name, which no registry here serves. It carries
 * the OWL API 5 exception that the stand-in manager caught.
 */
package org.semanticweb.owl.model;

public class OWLOntologyChangeException extends Exception {

	private static final long serialVersionUID = 1L;

	public OWLOntologyChangeException(Throwable cause) {
		super(cause);
	}
}
