/*
 * Holds a named countdown length in seconds from JSON, using null and -1 when the values are
 * absent, and compares two rules by name and seconds together.
 */
package com.veltanex.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CountdownRule implements Serializable {
	public String name = null;
	public int seconds = -1;

	public CountdownRule(JSONObject obj) {
		if (obj != null) {
			this.name = obj.optString("name", null);
			this.seconds = obj.optInt("sec", -1);
		}
	}

	public String getName() { return this.name; }
	public int getSeconds() { return this.seconds; }

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CountdownRule)) return false;
		CountdownRule other = (CountdownRule)obj;
		return (getName() == null ? other.getName() == null : getName().equals(other.getName()))
				&& getSeconds() == other.getSeconds();
	}

	@Override
	public int hashCode() {
		return 31 * (getName() == null ? 0 : getName().hashCode()) + getSeconds();
	}
}
