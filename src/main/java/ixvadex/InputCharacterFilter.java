/*
 * Rejects an entire insertion into a text field when any inserted character is in a CJK, general
 * or CJK punctuation, or half/full-width block. It also rejects the insertion when the text
 * contains a character in the listed emoji ranges. EmailInputHelper installs it on the email field
 * together with a length filter.
 */
package ixvadex;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤输入   避免中文、emoji 和 特殊字符输入
 */
public class InputCharacterFilter implements InputFilter{
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        for(int i = start;i<end;i++){
            Character.UnicodeBlock block = Character.UnicodeBlock.of(source.charAt(i));
            boolean isChineseCharacter = (block== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block== Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || block== Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || block== Character.UnicodeBlock.GENERAL_PUNCTUATION
                    || block== Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || block== Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
            if(isChineseCharacter){
                // Returning "" drops the whole inserted chunk, not just the offending character;
                // pasting "ab中" inserts nothing.
                return "";
            }else{//如果不是中文输入的时候，判断是否含有emoji表情
                String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                final Pattern mPattern = Pattern.compile(regex,Pattern.UNICODE_CASE|Pattern.CASE_INSENSITIVE);
                // The matcher scans all of source, not only the start..end range or the current
                // character.
                final Matcher mMatcher = mPattern.matcher(source);
                if(mMatcher.find()){
                    return "";
                }
            }
        }
        // Returning null tells Android to accept the inserted text unchanged.
        return null;
    }
}
