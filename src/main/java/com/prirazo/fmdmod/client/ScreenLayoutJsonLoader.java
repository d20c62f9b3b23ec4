/*
 * Reads a screen layout from a classpath JSON resource and validates it strictly into a
 * ScreenLayout. The root must have version 1, a 100 by 100 canvas and an elements array. Every
 * visible element needs a colour and a known type, plus that type's fields. Any missing resource,
 * parse error or failed check is logged, and the caller's fallback layout is returned instead, so
 * one bad element rejects the whole file.
 */
package com.prirazo.fmdmod.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirazo.fmdmod.MFDMOD;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * Loads JSON screen layouts, falling back to a supplied layout when loading or parsing fails.
 */
final class ScreenLayoutJsonLoader {
	/**
	 * Must match the canvas size that ScreenGeometryRenderer maps onto the screen.
	 */
	private static final float CANVAS_SIZE = 100f;

	private ScreenLayoutJsonLoader() {}

	static ScreenLayout load(String resourcePath, Supplier<ScreenLayout> fallback) {
		// Class.getResourceAsStream resolves a path without a leading slash relative to this
		// class's package.
		try (InputStream stream = ScreenLayoutJsonLoader.class.getResourceAsStream(resourcePath)) {
			if (stream == null) {
				// A missing resource is turned into an exception so that it reaches the same
				// logging and fallback path as parse errors.
				throw new IllegalArgumentException("Missing resource " + resourcePath);
			}
			try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
				return parse(JsonParser.parseReader(reader).getAsJsonObject());
			}
		} catch (RuntimeException | IOException error) {
			MFDMOD.LOGGER.error("Failed to load screen layout {}; using fallback", resourcePath, error);
			return fallback.get();
		}
	}

	private static ScreenLayout parse(JsonObject root) {
		// integer rejects fractional values, so the version must be exactly 1; for example, 1.0
		// passes but 1.5 fails.
		if (integer(root, "version") != 1) {
			throw new IllegalArgumentException("Unsupported screen layout version");
		}
		JsonObject canvas = object(root, "canvas");
		// This is an exact float comparison: 100 and 100.0 pass, but 99.9 fails.
		if (number(canvas, "width") != CANVAS_SIZE || number(canvas, "height") != CANVAS_SIZE) {
			throw new IllegalArgumentException("Screen layouts must use a 100 by 100 canvas");
		}

		JsonArray elements = array(root, "elements");
		ScreenLayout.Builder layout = ScreenLayout.builder();
		int visibleElements = 0;
		for (JsonElement value : elements) {
			JsonObject element = value.getAsJsonObject();
			// visible is optional and defaults to shown. A hidden element is skipped before its
			// colour and type are checked, so its other fields are never validated.
			if (element.has("visible") && !element.get("visible").getAsBoolean()) {
				continue;
			}
			// The colour is read before the type, so an element without a valid colour fails even
			// when its type is unknown.
			int color = color(element, "color");
			switch (string(element, "type")) {
				case "line" -> layout.line(
						number(element, "x1"),
						number(element, "y1"),
						number(element, "x2"),
						number(element, "y2"),
						positive(element, "thickness"),
						color);
				case "rectangle" -> layout.rectangle(
						number(element, "left"),
						number(element, "top"),
						number(element, "right"),
						number(element, "bottom"),
						color);
				case "diamond" -> layout.diamond(
						number(element, "x"),
						number(element, "y"),
						positive(element, "size"),
						positive(element, "thickness"),
						color);
				case "circle" -> layout.circle(
						number(element, "x"),
						number(element, "y"),
						positive(element, "radius"),
						positive(element, "thickness"),
						Math.max(3, integer(element, "segments")),
						color);
				default -> throw new IllegalArgumentException(
						"Unsupported screen element type: " + string(element, "type"));
			}
			visibleElements++;
		}
		// An empty array, or one whose elements are all hidden, counts as a failure, and the
		// fallback is used.
		if (visibleElements == 0) {
			throw new IllegalArgumentException("Screen layout contains no visible elements");
		}
		return layout.build();
	}

	private static JsonObject object(JsonObject parent, String key) {
		JsonElement value = parent.get(key);
		if (value == null || !value.isJsonObject()) {
			throw new IllegalArgumentException("Missing object: " + key);
		}
		return value.getAsJsonObject();
	}

	private static JsonArray array(JsonObject parent, String key) {
		JsonElement value = parent.get(key);
		if (value == null || !value.isJsonArray()) {
			throw new IllegalArgumentException("Missing array: " + key);
		}
		return value.getAsJsonArray();
	}

	private static String string(JsonObject object, String key) {
		JsonElement value = object.get(key);
		if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
			throw new IllegalArgumentException("Missing string: " + key);
		}
		return value.getAsString();
	}

	private static float number(JsonObject object, String key) {
		JsonElement value = object.get(key);
		if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
			throw new IllegalArgumentException("Missing number: " + key);
		}
		// getAsFloat can overflow to infinity for very large values such as 1e40; the isFinite
		// check catches that.
		float result = value.getAsFloat();
		if (!Float.isFinite(result)) {
			throw new IllegalArgumentException("Non-finite number: " + key);
		}
		return result;
	}

	private static float positive(JsonObject object, String key) {
		float result = number(object, key);
		if (result <= 0f) {
			throw new IllegalArgumentException("Expected positive number: " + key);
		}
		return result;
	}

	private static int integer(JsonObject object, String key) {
		float value = number(object, key);
		// Math.rint detects fractions, so 2.5 is rejected. Values beyond int range pass this check
		// and are then saturated by the cast.
		if (value != Math.rint(value)) {
			throw new IllegalArgumentException("Expected integer: " + key);
		}
		return (int) value;
	}

	private static int color(JsonObject object, String key) {
		String value = string(object, key);
		if (!value.matches("#[0-9a-fA-F]{6}")) {
			throw new IllegalArgumentException("Expected #RRGGBB color: " + key);
		}
		// "#RRGGBB" becomes an opaque ARGB int. "#336699" gives 0xFF336699, and the long OR sets
		// alpha before the cast back to int.
		return (int) (0xff_00_00_00L | Long.parseLong(value.substring(1), 16));
	}
}
