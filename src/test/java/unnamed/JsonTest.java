package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

/**
 * Json text parsed into a tree, written back compactly, and picked apart by chained selectors.
 */
public class JsonTest {

	static final String DOCUMENT = "{ \"b\": [1, -2.5e3, true, false, null, {}],\n \"a\": {\"x\": \"q\\\"\\\\\\n\\u0001/\\u00e9\"}, \"c\": [] }";

	static NodeSelector field(final String name) {
		return new NodeSelector() {
			public boolean matches(Object item) {
				return item instanceof JsonValue && ((JsonValue)item).getType() == JsonValue.Type.OBJECT && ((JsonValue)item).getFields().containsKey(new JsonFieldName(name));
			}

			public Object select(Object item) {
				if(!matches(item)) {
					throw new SelectorMismatchException("no field " + name, null);
				}
				return ((JsonValue)item).getFields().get(new JsonFieldName(name));
			}

			public String describe() {
				return "field " + name;
			}

			@Override
			public String toString() {
				return "a field called [" + name + "]";
			}
		};
	}

	static NodeSelector element(final int index) {
		return new NodeSelector() {
			public boolean matches(Object item) {
				return item instanceof JsonValue && ((JsonValue)item).getType() == JsonValue.Type.ARRAY && ((JsonValue)item).getElements().size() > index;
			}

			public Object select(Object item) {
				if(!matches(item)) {
					throw new SelectorMismatchException("no element " + index, null);
				}
				return ((JsonValue)item).getElements().get(index);
			}

			public String describe() {
				return "element " + index;
			}

			@Override
			public String toString() {
				return "an element at [" + index + "]";
			}
		};
	}

	@Test
	public void parsedDocumentIsWrittenBackCompactAndSorted() throws Exception {
		JsonRoot root = new JsonParser().parse(DOCUMENT);
		assertEquals(JsonValue.Type.OBJECT, root.getType());
		assertEquals(6, root.getFields().get(new JsonFieldName("b")).getElements().size());
		assertEquals("q\"\\\n\u0001/\u00e9", root.getFields().get(new JsonFieldName("a")).getFields().get(new JsonFieldName("x")).getText());
		String compact = "{\"a\":{\"x\":\"q\\\"\\\\\\n\\u0001/\u00e9\"},\"b\":[1,-2.5e3,true,false,null,{}],\"c\":[]}";
		assertEquals(compact, new JsonWriter().format(root));
		StringWriter out = new StringWriter();
		new JsonWriter().write(new JsonParser().parse(compact), out);
		assertEquals(compact, out.toString());
	}

	@Test
	public void badJsonIsASyntaxError() throws IOException {
		String[] bad = {"", "\"text\"", "{\"a\":}", "[1,]", "{\"a\" 1}", "[1] x", "[\"open]", "[01]", "[tru]"};
		for(String text : bad) {
			try {
				new JsonParser().parse(text);
				fail(text);
			} catch(JsonSyntaxException e) {
			}
		}
	}

	@Test
	public void chainedSelectorsReportWhichStepFailed() throws Exception {
		JsonRoot root = new JsonParser().parse(DOCUMENT);
		ChainedMatcher second = new ChainedMatcher(field("b"), element(1));
		assertTrue(second.matches(root));
		assertEquals("-2.5e3", ((JsonValue)second.apply(root)).getText());
		assertEquals("element 1", second.describe());
		assertEquals("a field called [b], with an element at [1]", second.toString());

		ChainedMatcher tooFar = new ChainedMatcher(field("b"), element(9));
		assertFalse(tooFar.matches(root));
		try {
			tooFar.apply(root);
			fail();
		} catch(SelectorMismatchException e) {
			assertEquals("Failed to match a child of field b: no element 9", e.getMessage());
		}

		ChainedMatcher missing = new ChainedMatcher(field("z"), element(0));
		assertFalse(missing.matches(root));
		try {
			missing.apply(root);
			fail();
		} catch(SelectorMismatchException e) {
			assertEquals("Failed to match field z: no field z", e.getMessage());
		}
	}
}
