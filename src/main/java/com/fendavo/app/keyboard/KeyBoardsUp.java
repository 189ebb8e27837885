package com.fendavo.app.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendavo.app.BaseInstrumentActivity;

/**
 * Piano keyboard with 88 keys (standard layout). Fills allKeys, whiteKeys and blackKeys of
 * KeyBoards.
 */
public class KeyBoardsUp extends KeyBoards{

    public static class KeysNumberReader {
        /** Reads SharedPreferences for number of keys to show */
        public static int getKeysNumber(Context sidebar) {
            SharedPreferences prefs = sidebar.getSharedPreferences("settings", Context.MODE_PRIVATE);
            // Unset key falls back to the max polyphony, the same default
            // SidebarSettings.getKeysNumber uses, so both readers report the same count.
            return prefs.getInt("KEYSNUMBER", BaseInstrumentActivity.getMaxPolyphony(sidebar));
        }
    }

    /**
     * Builds the full 88-key model; each black key is linked to the white key on its left.
     */
    public KeyBoardsUp(Context context) {
        super(context);
        // Set before the loop so every PianoKeyImpl built below has the resources.
        WhiteKey.setResources(context.getResources());
        for(int i = 0; i < 88 ; i++){
            KeyBase key = new WhiteKey(i) ;
            if(key.isWhite){
                key.whiteIndex = keyIndexToWhiteKey(i);
            }else{
                key.leftWhiteIndex = keyIndexToWhiteKey(i-1);
            }

            allKeys.add(key);

            if(key.isWhite){
                whiteKeys.add(key);
            }else{
                blackKeys.add(key);
            }
        }
        leftKey = 23; // default scroll to middle C
        // Called only after all 88 keys are in the lists.
        setVisibleKeys(KeysNumberReader.getKeysNumber(context));
    }

    /**
     * @param index key index 0–87
     * @return key at index, or null if out of range
     */
    @Override
    public KeyBase getKeyAt(int index) {
        if(index >= 0 && index < allKeys.size()){
            return allKeys.get(index);
        }
        return null;
    }

    /**
     * Maps a white key number to its index among all 88 keys.
     * @param keyIndex white key number, 0 for the lowest key
     * @return index in allKeys, at most 87
     */
    @Override
    public int getKeyIndexOf(int keyIndex) {
        // The +5 makes each group of seven start at the third white key. Keys 0 and 1 give num 0
        // and are mapped directly. Key 2 gives num 1, so index 3 + whiteKeyOffsets[0]. Key 51
        // gives num 8, so 87 + whiteKeyOffsets[0], and Math.min keeps that at 87.
        int num = (keyIndex + 5) / 7;
        int left;
        if(num == 0){
            if(keyIndex == 0){
                return 0;//a0
            }
            return 2;//b0
        } else {
            num = (num - 1)*12 + 3 + KeyboardLayout.majorScaleOffsets[(keyIndex + 5) % 7];
            left = Math.min(num, 87);
        }
        return left;
    }
}
