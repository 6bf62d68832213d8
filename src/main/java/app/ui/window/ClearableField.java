/*
 * Text field whose submit only empties the text, and does nothing when the submitted string is
 * empty.
 */
package app.ui.window;

public class ClearableField extends TextInputField
{
	public ClearableField(String str, float x, float y, float width, float height)
	{
		super(str, x, y, width, height);
	}

	@Override
	public void submit(String str)
	{
		if(str.length() < 1) return;
		text = "";
	}
}
