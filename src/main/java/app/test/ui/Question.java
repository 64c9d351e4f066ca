/*
 * Immutable value pairing a question id with its text, compared by both fields.
 */
package app.test.ui;

public final class Question {

    public final int id;

    public final String text;

    public Question(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Question) && this.id == ((Question) obj).id && this.text.equals(((Question) obj).text);
        }
        return true;
    }

    /**
     * Computed as text.hashCode() + 31 * id, consistent with equals. text must be non-null here
     * and in equals, since both call its methods directly.
     */
    public final int hashCode() {
        return this.text.hashCode() + (Integer.hashCode(this.id) * 31);
    }

    public final String toString() {
        return "Question(id=" + this.id + ", text=" + this.text + ')';
    }
}
