/*
 * Holds an ordered, immutable list of shapes in canvas coordinates and replays them onto a
 * ScreenGeometryRenderer.Canvas. The Builder collects shape records, and build snapshots them.
 * render then calls the matching Canvas method for each shape with a shared depth value.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * A compact canvas-space layout of simple shapes drawn through a {@link ScreenGeometryRenderer.Canvas}.
 */
public final class ScreenLayout {
	private final List<Element> elements;

	private ScreenLayout(List<Element> elements) {
		// List.copyOf takes an unmodifiable snapshot, so adding to the Builder after build does
		// not change an existing layout.
		this.elements = List.copyOf(elements);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Shapes are emitted in insertion order, all at the same localZ, so later elements are written
	 * after earlier ones.
	 */
	public void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ) {
		for (Element element : elements) {
			element.render(canvas, consumer, localZ);
		}
	}

	/**
	 * Each record stores one shape's canvas-space parameters, and localZ is supplied only when the
	 * shape is drawn.
	 */
	private interface Element {
		void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ);
	}

	private record Line(float x0, float y0, float x1, float y1, float thickness, int color)
			implements Element {
		@Override
		public void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ) {
			canvas.line(consumer, x0, y0, x1, y1, thickness, localZ, color);
		}
	}

	private record Rectangle(float left, float top, float right, float bottom, int color)
			implements Element {
		@Override
		public void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ) {
			canvas.rectangle(consumer, left, top, right, bottom, localZ, color);
		}
	}

	private record Diamond(float x, float y, float size, float thickness, int color)
			implements Element {
		@Override
		public void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ) {
			canvas.diamond(consumer, x, y, size, thickness, localZ, color);
		}
	}

	private record Circle(float x, float y, float radius, float thickness, int segments, int color)
			implements Element {
		@Override
		public void render(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float localZ) {
			canvas.circle(consumer, x, y, radius, thickness, segments, localZ, color);
		}
	}

	/**
	 * Every method appends one element and returns this, so calls can be chained. Order of calls
	 * becomes draw order.
	 */
	public static final class Builder {
		private final List<Element> elements = new ArrayList<>();

		public Builder line(float x0, float y0, float x1, float y1, float thickness, int color) {
			elements.add(new Line(x0, y0, x1, y1, thickness, color));
			return this;
		}

		public Builder rectangle(float left, float top, float right, float bottom, int color) {
			elements.add(new Rectangle(left, top, right, bottom, color));
			return this;
		}

		public Builder diamond(float x, float y, float size, float thickness, int color) {
			elements.add(new Diamond(x, y, size, thickness, color));
			return this;
		}

		public Builder circle(float x, float y, float radius, float thickness, int segments, int color) {
			elements.add(new Circle(x, y, radius, thickness, segments, color));
			return this;
		}

		/**
		 * build can be called more than once; each call returns an independent snapshot of the
		 * elements added so far.
		 */
		public ScreenLayout build() {
			return new ScreenLayout(elements);
		}
	}
}
