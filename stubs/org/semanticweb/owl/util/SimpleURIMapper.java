/*
 * Stand-in for the OWL API 2.x class of this name, which no registry here serves. It hands the
 * work on to OWL API 5's SimpleIRIMapper.
 */
package org.semanticweb.owl.util;

import java.net.URI;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.util.SimpleIRIMapper;

/**
 * Maps an ontology URI to the physical URI of its document.
 */
public class SimpleURIMapper {

	private final SimpleIRIMapper mapper;

	public SimpleURIMapper(URI ontologyURI, URI physicalURI) {
		mapper = new SimpleIRIMapper(IRI.create(ontologyURI), IRI.create(physicalURI));
	}

	public SimpleIRIMapper getDelegate() {
		return mapper;
	}
}
