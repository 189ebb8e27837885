/*
 * Creates real files in a temporary folder and runs the wildcard, name, age and negating filters
 * through both accept forms and through visit. visit answers CONTINUE for an accepted path and
 * TERMINATE for a rejected one. Without an IOCase argument, names and wildcards match
 * case-sensitively.
 */
package app.filefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.FileVisitResult;
import org.apache.commons.io.IOCase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The file filters select the files their rules say, in each of their forms. */
public class FileFiltersTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so each test's
     * files are all it sees.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wildcardsAndNamesMatchByTheirCaseRule() throws Exception {
        File song = folder.newFile("Song.MID");
        File text = folder.newFile("notes.txt");
        WildcardFilter sensitive = new WildcardFilter("*.mid");
        // The one-argument constructor matches exactly, so Song.MID fails the lowercase pattern.
        assertFalse(sensitive.accept(song));
        // The builder takes several patterns; a name passes when any of them matches, ignoring
        // case.
        WildcardFilter insensitive = WildcardFilter.newBuilder().setWildcards("*.mid", "*.kar").setIoCase(IOCase.INSENSITIVE).get();
        assertTrue(insensitive.accept(song));
        // The directory-and-name form of accept is checked too; notes.txt matches neither pattern.
        assertFalse(insensitive.accept(folder.getRoot(), "notes.txt"));
        assertEquals(FileVisitResult.CONTINUE, insensitive.visit(song.toPath(), null));
        assertEquals(FileVisitResult.TERMINATE, insensitive.visit(text.toPath(), null));
        assertTrue(new NamesFileFilter("notes.txt").accept(text));
        assertFalse(new NamesFileFilter("NOTES.TXT").accept(text));
        assertTrue(new NamesFileFilter("NOTES.TXT", IOCase.INSENSITIVE).accept(text));
        // toString lists the names comma-separated inside the class name.
        assertEquals("NamesFileFilter(a,b)", new NamesFileFilter(new String[] {"a", "b"}).toString());
    }

    @Test
    public void notInvertsAndAgeSplitsAtTheCutoff() throws Exception {
        File old = folder.newFile("old.mid");
        File fresh = folder.newFile("new.mid");
        // Epoch-millisecond timestamps put old before the 1_500_000_000_000 cutoff and fresh after
        // it.
        old.setLastModified(1_000_000_000_000L);
        fresh.setLastModified(1_700_000_000_000L);
        AgeFileFilter olderThanCutoff = new AgeFileFilter(1_500_000_000_000L);
        assertTrue(olderThanCutoff.accept(old));
        assertFalse(olderThanCutoff.accept(fresh));
        assertEquals(FileVisitResult.TERMINATE, olderThanCutoff.visit(fresh.toPath(), null));
        // Passing false flips the filter, so the same cutoff now accepts the newer file.
        assertTrue(new AgeFileFilter(1_500_000_000_000L, false).accept(fresh));
        NotFileFilter notMidi = new NotFileFilter(new FileWildcardFilter("*.mid"));
        assertFalse(notMidi.accept(old));
        // a.txt is not a .mid file, so the negated filter accepts it and visit continues.
        assertEquals(FileVisitResult.CONTINUE, notMidi.visit(folder.newFile("a.txt").toPath(), null));
        // The cast selects the FileFilter overload of listFiles; old.mid and new.mid match, a.txt
        // does not.
        assertEquals(2, folder.getRoot().listFiles((java.io.FileFilter) new FileWildcardFilter("*.mid")).length);
    }
}
