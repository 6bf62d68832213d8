/*
 * Runs the provider's setup as a PrivilegedAction; run returns null, as only the setup call
 * matters.
 */
package unnamed;

import java.security.PrivilegedAction;

class ImplicitCallAction
	implements PrivilegedAction
{
	final CryptoProvider target;

	ImplicitCallAction(final CryptoProvider target)
	{
		this.target = target;
	}

	public Object run()
	{
		this.target.setup();
		return null;
	}
}
