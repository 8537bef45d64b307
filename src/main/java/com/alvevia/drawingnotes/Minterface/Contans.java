/*
 * Groups shared constants into nested interfaces: an intent extra key and request code, the
 * database file and table names, a test-mode flag and a set of event name strings.
 */
package com.alvevia.drawingnotes.Minterface;

public interface Contans {
    interface intent {
        String showNote = "shownote";
        int requestCodeAddNote = 0;
    }

    interface database {
        String name = "note.db";
        String tableName = "tblnote";
    }
    interface mode{
        boolean testmode =false;
    }
    interface event{
        String ad_click = "ad_click";
        String ad_imprestion = "ad_imprestion";
        String ad_request = "ad_request";
        String ad_block_request = "ad_block_request";
        String ad_loaded = "ad_loaded";
        String ad_load_fail = "ad_load_fail";
    }
}
