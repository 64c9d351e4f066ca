package provider

/**
 * One of the interfaces the minifier merged into app.graphics.ProviderFactory. ProviderFactory overrides
 * none of its members (its own getPackageSignatures and getCryptoInstance are plain members), so it
 * declares none.
 */
interface ProviderInterface
