/*
 * Provider settings holding per-thread values in two ThreadLocal slots, ecThreadLocal and
 * dhThreadLocal.
 */
package unnamed;

import java.security.Permission;

/**
 * Provider settings that keep per-thread values in ThreadLocal storage.
 */
class ThreadLocalDefaults
	implements ProviderSettings
{
	/**
	 * Each setting has a thread-local and a global permission, all named under the provider's
	 * name.
	 */
	private static Permission threadLocalEcPermission = new ProviderPermission(CryptoProvider.PROVIDER_NAME, "threadLocalEcImplicitlyCa");
	private static Permission ecPermission = new ProviderPermission(CryptoProvider.PROVIDER_NAME, "ecImplicitlyCa");
	private static Permission threadLocalDhPermission = new ProviderPermission(CryptoProvider.PROVIDER_NAME, "threadLocalDhDefaultParams");
	private static Permission dhPermission = new ProviderPermission(CryptoProvider.PROVIDER_NAME, "DhDefaultParams");

	private ThreadLocal ecThreadLocal = new ThreadLocal();
	private ThreadLocal dhThreadLocal = new ThreadLocal();

}
