package summarizer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Classe responsável por processar o XML de ligações de ontologias locais 
 * e globais, gerar o mapa de freqüências e retornar ao programa principal
 * uma instância de OntologyData.
 *
 * @see summarizer.OntologyData
 */
public class XMLOntologyDataParser {
	
	private String xmlFilename;
	
	private OntologyData ontologyData = new OntologyData();
	
	public XMLOntologyDataParser() {}
	
	public XMLOntologyDataParser(String xmlFilename) {
		this();
		this.xmlFilename = xmlFilename;
	}
	
	public OntologyData getOntologyData() {
		return ontologyData;
	}

	public void setOntologyData(OntologyData ontologyData) {
		this.ontologyData = ontologyData;
	}

	/**
	 * Frequencies are added to the ontologyData field, which this method and getOntologyData
	 * return.
	 */
	public OntologyData parse() {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities from the input file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			SaxHandler handler = new SaxHandler();
			parser.parse(xmlFilename, handler);
			/*
			Intera por cada elemento do mapa loMap e conta os números de O2's	
			que cada chave apareceu, em seguida popula a instância 
			ontologyData com esta informação.
			 */
			Map<String, Set<String>> loMap = handler.getLoMap();
			Set<String> concepts = loMap.keySet();
			for (String concept : concepts) {
				// The frequency is the number of distinct local ontologies a label appears in. A
				// label seen in "lo1", "lo1" and "lo2" gets 2, because repeated pairs collapse in
				// the set.
				int number = loMap.get(concept).size();
				ontologyData.addFrequency(concept, number);
			}
						
		} catch (Exception ex) {
			System.out.println("[ATENÇÃO]: Erro processando arquivo de frequências. Verifique\n" +
					"se o nome do arquivo está correto ou se o arquivo\n" +
					"de correspondências está bem formado.");
			ex.printStackTrace(System.out);
		}
		return ontologyData;
	}
	
	/**
	 * @return  Returns the xmlFilename.
	 */
	public String getXmlFilename() {
		return xmlFilename;
	}
	
	/**
	 * @param xmlFilename  The xmlFilename to set.
	 */
	public void setXmlFilename(String xmlFilename) {
		this.xmlFilename = xmlFilename;
	}
	
	private static final class SaxHandler extends DefaultHandler {
		private Map<String, Set<String>> loMap = new HashMap<String, Set<String>>();
		
		public SaxHandler() {
			super();
		}

		/**
		 * @return  Returns the loMap.
		 */
		public Map<String, Set<String>> getLoMap() {
			return loMap;
		}

		/**
		 * @param loMap  The loMap to set.
		 */
		public void setLoMap(Map<String, Set<String>> loMap) {
			this.loMap = loMap;
		}

		public void startElement(String uri, String localName,
				String qName, Attributes attrs) throws SAXException {
			// Only LOCLASS elements count, matched by qualified name. A missing label attribute
			// gives a null map key, and a missing lo attribute adds null to the set.
			if (qName.equals("LOCLASS")) {
				String concept = attrs.getValue("label");
				String localOntology = attrs.getValue("lo");				
				Set<String> los = loMap.get(concept); 
				if (los == null) {
					los = new HashSet<String>();
					los.add(localOntology);
					loMap.put(concept, los);
				} else {
					los.add(localOntology);
				}
			}
		}
	}
	
	public static void main(String[] args) {
		XMLOntologyDataParser xodp = new XMLOntologyDataParser("etc/correspondences.xml");
		xodp.parse();
		System.out.println(xodp.getOntologyData());
	}

}
