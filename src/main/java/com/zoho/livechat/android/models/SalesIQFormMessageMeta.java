package com.zoho.livechat.android.models;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The meta of a form message, kept as the table it came in, so it goes back out in the same shape:
 * the input the question asks for ("input_card"), or the departments it suggests ("suggestions").
 */
public class SalesIQFormMessageMeta {
	private final Hashtable data;

	public SalesIQFormMessageMeta(Hashtable data) {
		this.data = data != null ? data : new Hashtable();
	}

	public InputCard getInputCard() {
		Object inputCard = data.get("input_card");
		return inputCard instanceof Hashtable ? new InputCard((Hashtable) inputCard) : null;
	}

	public ArrayList getSuggestions() {
		Object suggestions = data.get("suggestions");
		return suggestions instanceof ArrayList ? (ArrayList) suggestions : null;
	}

	public Hashtable toHashtable() {
		return data;
	}

	/**
	 * The input a form question asks for, such as "visitor_email".
	 */
	public static class InputCard {
		private final Hashtable data;

		InputCard(Hashtable data) {
			this.data = data;
		}

		public String getType() {
			Object type = data.get("type");
			return type != null ? type.toString() : null;
		}
	}
}
