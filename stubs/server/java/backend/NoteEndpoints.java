// Backend stand-in: endpoints of the note book.
package backend;

public class NoteEndpoints {

    static void register(Backend b) {
    }
}
