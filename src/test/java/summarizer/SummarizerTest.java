/*
 * Runs Summarizer.main end to end with different argument lists, then checks the summarized
 * ontology and the log the run writes. setUp keeps System.out and System.err and tearDown puts
 * them back and deletes the log, since a run may replace the standard streams. The concepts helper
 * loads an OWL file and returns its concept names for comparison.
 */
package summarizer;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.semanticweb.owl.apibinding.OWLManager;

/**
 * Runs the program on the example in etc/, which the build puts on the test classpath.
 */
public class SummarizerTest extends TestCase {

	private PrintStream out;

	private PrintStream err;

	/**
	 * The default log name; one test reassigns it so that tearDown deletes the log that test
	 * makes.
	 */
	private File log = new File("university.log");

	protected void setUp() throws Exception {
		super.setUp();
		out = System.out;
		err = System.err;
	}

	protected void tearDown() throws Exception {
		System.setOut(out);
		System.setErr(err);
		log.delete();
		super.tearDown();
	}

	static Set<String> concepts(File owl) throws Exception {
		return new Ontology(OWLManager.createOWLOntologyManager().loadOntologyFromPhysicalURI(owl.toURI())).getConcepts();
	}

	public void testMainWithFrequencyFileAndProperties() throws Exception {
		File summary = new File("target/university-summary.owl");
		// The original is named without etc/, because the build puts the example on the test
		// classpath.
		Summarizer.main(new String[] { "university.owl", summary.getPath(), "etc/correspondences.xml" });

		Set<String> original = concepts(new File("etc/university.owl"));
		Set<String> kept = concepts(summary);
		assertTrue(kept.size() > 0 && kept.size() < original.size());

		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		// The node list runs from the "Nodes: [" after the first SUMMARY CHOSEN up to the first
		// "]"; e.g. "Nodes: [A, B]" gives {A, B}, which must equal the summary's classes.
		String chosen = text.substring(text.indexOf("SUMMARY CHOSEN"));
		String nodes = chosen.substring(chosen.indexOf("Nodes: [") + 8, chosen.indexOf("]"));
		assertEquals(new HashSet<String>(Arrays.asList(nodes.split(", "))), kept);
		assertTrue(text.contains("Original number of classes: " + original.size()));
		assertTrue(text.contains("Summarized number of classes: " + kept.size()));
	}

	public void testMainWithEveryParameter() throws Exception {
		// These forms look the summarized file up on the classpath, so it must exist there.
		File summary = new File("target/test-classes/university-summary.owl");
		// createNewFile does nothing when the file is already there, so an earlier run's output is
		// overwritten by main.
		summary.createNewFile();
		Summarizer.main(new String[] { "university.owl", summary.getName(), "correspondences.xml",
				"0.5", "0.5", "0.5", "8", "10", "3" });

		Set<String> kept = concepts(summary);
		assertTrue(kept.size() > 0 && kept.size() < concepts(new File("etc/university.owl")).size());
	}

	public void testMainKeepsAnOriginalNotEndingInOwl() throws Exception {
		File original = new File("university.rdf");
		Files.copy(new File("etc/university.owl").toPath(), new File("target/test-classes/university.rdf").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// Reassigned so that tearDown deletes this run's log rather than university.log.
		log = new File("university.rdf.log");
		Summarizer.main(new String[] { original.getName(), "target/university-rdf-summary.owl" });

		// The log goes beside the original, under a name of its own.
		assertTrue(log.exists());
		// The copy lives only under target/test-classes, so delete fails unless the run left a
		// file of that name in the working directory.
		assertFalse(original.delete());
	}
}
