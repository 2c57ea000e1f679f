/*
 * Tests that parsing the correspondences XML gives a term frequency of 2 for "student" and 1 for
 * "professor". These values are checked on the object parse returns and again on the one the
 * parser's getter returns, which must also hold no terms beyond those two.
 */
package summarizer;

import junit.framework.TestCase;

public class XMLOntologyDataParserTest extends TestCase {

    /**
     * The JUnit 3 name constructor sets the test method that this instance runs.
     */
    public XMLOntologyDataParserTest(String name) {
        super(name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /*
     * Class under test for OntologyData parse()
     */
    public void testParse() {
        XMLOntologyDataParser xodp = new XMLOntologyDataParser(
                "etc/correspondences.xml");
        OntologyData parsed = xodp.parse();
        assertEquals(2, parsed.getFrequency("student"));
        assertEquals(1, parsed.getFrequency("professor"));
        // Results are read through the getter, where parse stores them.
        OntologyData od = xodp.getOntologyData();
        // The count must be exactly two, so any extra term in the input fails the test even when
        // both expected frequencies match.
        assertEquals(2, od.getFrequencies().keySet().size());
        assertTrue(od.getFrequencies().keySet().contains("student"));
        assertTrue(od.getFrequencies().keySet().contains("professor"));
        assertEquals(2, od.getFrequency("student"));
        assertEquals(1, od.getFrequency("professor"));
    }
}
