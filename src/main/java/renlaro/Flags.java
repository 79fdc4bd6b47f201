/*
 * Holds public mutable boolean switches that start out false and are shared through the static
 * Holder.INSTANCE, so any caller with that instance can read or change them.
 */
package renlaro;

public class Flags {
    /**
     * These have no initializers; Java defaults boolean fields to false, and three of them are set
     * to false again in the constructor.
     */
    public boolean stearinstram, beastclerkloose, planelibrarian, pierceeditiontablet, grandsondemains
            , suspendreliablededuce, lothobgoblins, obnorix, analysisuniversityfold, shutinnocent, crisiseffortexecute;

    public boolean spermarydock = false, pronouncekutissteapsins = false, adaptmeanscircular = false
            , elevenpropersouthwest = false, powerfuldistinct = false, renlaro = false
            , elreza = false, literaturepaveupright = false, staysteanings = false, creditmeoistinsure = false
            , editorappearance = false, capturepainfulprominent = false;
    /**
     * Each assignment writes a value the field already holds, so a new Flags starts with every
     * switch off.
     */
    public Flags() {
        pierceeditiontablet = false;
        lothobgoblins = false;
        beastclerkloose = false;
        spermarydock = false;
        pronouncekutissteapsins = false;
        adaptmeanscircular = false;
        elevenpropersouthwest = false;
        powerfuldistinct = false;
        renlaro = false;
        elreza = false;
        literaturepaveupright = false;
        staysteanings = false;
        creditmeoistinsure = false;
        editorappearance = false;
        capturepainfulprominent = false;
    }

    /**
     * The JVM creates INSTANCE when Holder is first initialized; the field is not final, so it can
     * be replaced.
     */
    public static class Holder {
        public static Flags INSTANCE = new Flags();
    }
}
