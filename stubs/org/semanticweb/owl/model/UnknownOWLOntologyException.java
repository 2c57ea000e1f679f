/*
 * Stand-in for the OWL API 2.x exception of this name, which no registry here serves. It carries
 * the OWL API 5 exception that the stand-in manager caught.
 */
package org.semanticweb.owl.model;

public class UnknownOWLOntologyException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnknownOWLOntologyException(Throwable cause) {
		super(cause);
	}
}
