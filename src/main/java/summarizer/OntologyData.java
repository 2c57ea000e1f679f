/*
 * Keeps a case-insensitive map from node labels to integer frequencies by lowercasing each label
 * both when storing and when looking up.
 */
package summarizer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OntologyData {
	private Map<String, Integer> frequencies;

	public OntologyData() {
		frequencies = new HashMap<String, Integer>();
	}
	
	public Map<String, Integer> getFrequencies() {
		return frequencies;
	}

	public void setFrequencies(Map<String, Integer> frequencies) {
		this.frequencies = frequencies;
	}
	
	public void addFrequency(String nodeLabel, int freq){
		frequencies.put(nodeLabel.toLowerCase(), freq);
	}
	
	/**
	 * A label that was never stored reads as 0, so it cannot be told apart from a stored zero.
	 */
	public int getFrequency( String nodeLabel ){
		if( frequencies.get(nodeLabel.toLowerCase()) == null){
			return 0;
		}
		
		return frequencies.get(nodeLabel.toLowerCase());
	}
	
	/**
	 * Returns the largest stored value, for example 7 from {a=3, b=7}. An empty map, or one
	 * holding only negative values, gives 0.
	 */
	public int getHigherFrequency(){
		int freq = 0;
		Set<String> keys = frequencies.keySet();
		for (String key : keys) {
			int tempFreq = frequencies.get(key);
			if( freq <= tempFreq ){
				freq = tempFreq;
			}
		}
		return freq;
	}
	
	@Override
	public String toString() {
		return frequencies.toString();
	}
	
	
}
