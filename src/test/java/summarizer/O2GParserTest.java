/*
 * Loads the example university ontology, turns it into a graph with O2GParser, and checks the
 * graph's name, that it has one node per ontology concept, and the labels of chosen edges. The
 * label helper finds both nodes by label and reads the edge between them, so a missing edge fails
 * with an exception rather than an assertion.
 */
package summarizer;

import java.io.File;

import junit.framework.TestCase;

import org.semanticweb.owl.apibinding.OWLManager;

public class O2GParserTest extends TestCase {

	public void testParseExample() throws Exception {
		Ontology ontology = new Ontology(OWLManager.createOWLOntologyManager()
				.loadOntologyFromPhysicalURI(new File("etc/university.owl").toURI()));
		O2GParser o2g = new O2GParser(ontology);
		o2g.parse();
		Graph graph = o2g.getGraph();

		assertEquals("http://example.org/university.owl", graph.getName());
		assertEquals(ontology.getConcepts().size(), graph.getNodes().size());
		assertTrue(ontology.getConcepts().contains("Student"));
		// Domain to range, named after the property.
		assertEquals("takesCourse", label(graph, "Student", "Course"));
		assertEquals("headOf", label(graph, "FullProfessor", "Department"));
		// Subclass to superclass.
		assertEquals("is-a", label(graph, "GraduateStudent", "Student"));
		// Edges are directed: the reverse of an is-a edge must not exist.
		assertNull(graph.getEdgeByNodes(graph.getNodeByLabel("Student"), graph.getNodeByLabel("GraduateStudent")));
		// A min-cardinality restriction copies the property from the superclass that has it.
		assertEquals("advisor", label(graph, "PhDStudent", "Professor"));
		// Both property names sit in one label, so two properties between the same pair share a
		// single edge.
		String merged = label(graph, "GraduateStudent", "Course");
		assertTrue(merged.contains("takesCourse") && merged.contains("teachingAssistantOf"));
	}

	private String label(Graph graph, String source, String target) {
		return graph.getEdgeByNodes(graph.getNodeByLabel(source), graph.getNodeByLabel(target)).getLabel();
	}
}
