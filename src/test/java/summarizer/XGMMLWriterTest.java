/*
 * Builds small graphs in memory, writes each with XGMMLWriter to a temporary file and reads the
 * text back. The first test checks the graph, node and edge elements, their counts and the closing
 * tag; the second checks that &, quotes, < and > in labels come out as entities.
 */
package summarizer;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class XGMMLWriterTest extends TestCase {

	public void testWriteXGMML() throws Exception {
		Graph graph = new Graph();
		graph.setName("G");
		Node a = new Node(1, "A");
		Node b = new Node(2, "B");
		graph.addNode(a);
		graph.addNode(b);
		graph.addEdge(new Edge(a, b, "x"));
		File file = File.createTempFile("graph", ".xgmml");
		file.deleteOnExit();

		assertTrue(new XGMMLWriter(file.getPath(), graph).writeXGMML());
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(text.contains("<graph directed=\"1\" id=\"0\" label=\"G\" >"));
		assertTrue(text.contains("<node id=\"1\" label=\"A\" >"));
		assertTrue(text.contains("<node id=\"2\" label=\"B\" >"));
		assertTrue(text.contains("<edge source=\"1\" target=\"2\" label=\"x\" >"));
		// Splitting on "<node " gives one more piece than there are matches, hence the minus one:
		// two nodes give three pieces.
		assertEquals(2, text.split("<node ").length - 1);
		assertEquals(1, text.split("<edge ").length - 1);
		assertTrue(text.endsWith("</graph>"));
	}

	public void testWriteXGMMLEscapesLabels() throws Exception {
		Graph graph = new Graph();
		graph.setName("R&D");
		graph.addNode(new Node(1, "A \"B\" <C>"));
		File file = File.createTempFile("graph", ".xgmml");
		file.deleteOnExit();

		assertTrue(new XGMMLWriter(file.getPath(), graph).writeXGMML());
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(text.contains("label=\"R&amp;D\""));
		assertTrue(text.contains("label=\"A &quot;B&quot; &lt;C&gt;\""));
	}
}
