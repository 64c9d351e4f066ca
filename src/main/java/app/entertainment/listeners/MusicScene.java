/*
 * Four scenes, each pairing a label string with three int values named as primary, secondary and
 * accent colors; InstrumentTabListener maps each scene to the Instrument of the same name.
 */
package app.entertainment.listeners;

public enum MusicScene {
    MUYU("\u5BFA\u9662", -12972534, -8772584, -14244),
    GUZHENG("\u7AF9\u6797", -15783390, -14989770, -4794448),
    ERHU("\u5C71\u4EAD", -15068619, -13821113, -2041616),
    YANGQIN("\u5EAD\u9662", -12966891, -10864097, -8062);

    public final String label;
    public final int primaryColor;
    public final int secondaryColor;
    public final int accentColor;

    MusicScene(String label, int primaryColor, int secondaryColor, int accentColor) {
        this.label = label;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
    }
}
