/*
 * Stand-in for the OWL API 2.x interface of this name, which no registry here serves. It keeps
 * only what the summarizer calls and hands the work on to an OWL API 5 manager.
 */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.List;

import org.semanticweb.owl.util.SimpleURIMapper;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyChange;

public class OWLOntologyManager {

	private final org.semanticweb.owlapi.model.OWLOntologyManager manager;

	public OWLOntologyManager(org.semanticweb.owlapi.model.OWLOntologyManager manager) {
		this.manager = manager;
	}

	public OWLOntology loadOntologyFromPhysicalURI(URI physicalURI) throws OWLOntologyCreationException {
		try {
			return new OWLOntology(manager.loadOntologyFromOntologyDocument(IRI.create(physicalURI)));
		} catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
			throw new OWLOntologyCreationException(e);
		}
	}

	/**
	 * The ontology's document is found through the URI mappers added before.
	 */
	public OWLOntology createOntology(URI ontologyURI) throws OWLOntologyCreationException {
		try {
			return new OWLOntology(manager.createOntology(IRI.create(ontologyURI)));
		} catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
			throw new OWLOntologyCreationException(e);
		}
	}

	public void addURIMapper(SimpleURIMapper mapper) {
		manager.getIRIMappers().add(mapper.getDelegate());
	}

	public void applyChanges(List<? extends OWLOntologyChange> changes) throws OWLOntologyChangeException {
		try {
			manager.applyChanges(changes);
		} catch (org.semanticweb.owlapi.model.OWLOntologyChangeException e) {
			throw new OWLOntologyChangeException(e);
		}
	}

	/**
	 * Writes the ontology back to the document it was loaded from, in the format it was read in.
	 */
	public void saveOntology(OWLOntology ontology) throws OWLOntologyStorageException {
		try {
			manager.saveOntology(ontology.getDelegate());
		} catch (org.semanticweb.owlapi.model.OWLOntologyStorageException e) {
			throw new OWLOntologyStorageException(e);
		} catch (org.semanticweb.owlapi.model.UnknownOWLOntologyException e) {
			throw new UnknownOWLOntologyException(e);
		}
	}

	public URI getPhysicalURIForOntology(OWLOntology ontology) {
		return manager.getOntologyDocumentIRI(ontology.getDelegate()).toURI();
	}
}
