package app.home.card;

/** HomeFragment's companion object; it holds no members. */
public final class HomeCompanion {
}
