package shape

/**
 * One of the interfaces the minifier merged into app.graphics.ProviderFactory, beside Compose's Shape.
 * ProviderFactory overrides none of its members, so it declares none.
 */
interface ShapeFactoryInterface
