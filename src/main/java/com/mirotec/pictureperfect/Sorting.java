/*
 * Gallery ordering choices, each with a display name; sortBy reorders the shared Screenshots list
 * in place. The Gson names equal the constant names, so serialised values match the enum names.
 */
package com.mirotec.pictureperfect;

import com.google.gson.annotations.SerializedName;
import com.mirotec.pictureperfect.formatting.FormattedImage;

import java.util.Comparator;

public enum Sorting {

	@SerializedName("NEWER_FIRST") NEWER_FIRST("Newest First"),
	@SerializedName("OLDER_FIRST") OLDER_FIRST("Oldest First"),
	@SerializedName("NAME_ASCENDING") NAME_ASCENDING("Alphabetical (A-Z)"),
	@SerializedName("NAME_DESCENDING") NAME_DESCENDING("Alphabetical (Z-A)"),
	@SerializedName("RANDOM") RANDOM("Random");

	final String prettyName;

	Sorting(String prettyName) {
		this.prettyName = prettyName;
	}

	public String getPrettyName() {
		return prettyName;
	}

	public static void sortBy(Sorting sorter) {
		// A null sorter makes this switch throw NullPointerException.
		switch (sorter) {
			case NEWER_FIRST -> sortNewerFirst();
			case OLDER_FIRST -> sortOlderFirst();
			case NAME_ASCENDING -> sortNameAscending();
			case NAME_DESCENDING -> sortNameDescending();
			case RANDOM -> sortRandom();
		}
	}

	private static void sortRandom() {
		Screenshots.shuffle();
	}

	private static void sortOlderFirst() {
		Screenshots.getScreenshots().sort(Comparator.comparing(FormattedImage::getTimeTaken));
	}

	private static void sortNewerFirst() {
		Screenshots.getScreenshots().sort(Comparator.comparing(FormattedImage::getTimeTaken).reversed());
	}

	private static void sortNameAscending() {
		// String natural order is case-sensitive, so "Zoo" sorts before "apple".
		Screenshots.getScreenshots().sort(Comparator.comparing(img -> img.getNickOrFilename().getString()));
	}

	private static void sortNameDescending() {
		// The lambda parameter type is spelled out because calling reversed() on the chain leaves
		// the compiler nothing to infer it from.
		Screenshots.getScreenshots().sort(Comparator.comparing((FormattedImage img) -> img.getNickOrFilename().getString()).reversed());
	}

}
