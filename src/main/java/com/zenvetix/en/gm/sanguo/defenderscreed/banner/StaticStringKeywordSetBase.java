/*
 * Builds a list of keywords from one separated string that a subclass supplies, and hands them out
 * one at a time, wrapping back to the start at the end.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.banner;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class StaticStringKeywordSetBase implements IKeyword
{
    private String _sep;
    private boolean _keywordSupplied;
    private ArrayList<String> _keywords;
    private String _currentKeyword;
    private final int INIT_KEYWORDS = 20;
    private Iterator<String> _cur = null;
    
    public abstract String getString();
    
    /**
     * getString runs from this constructor, before any subclass fields are set, so it must return
     * its value without relying on them.
     */
    public StaticStringKeywordSetBase(String separator)
    {
       _keywords = new ArrayList<String> (INIT_KEYWORDS);
       this._sep = separator;
       _keywordSupplied = false;
       getKeywordRepository();
    }
    
    @Override
    public boolean isKeywordSupplied()
    {
       return _keywordSupplied;
    }

    @Override
    public void getKeywordRepository()
    {
       assert (_sep != null);
       // split treats the separator as a regex and drops trailing empty parts, so "a#b#" gives [a,
       // b].
       String[] keywords = getString().split(_sep);
       for (int i=0; i<keywords.length; i++) 
       {
           Log.d("Keys", "keyword added as " + keywords[i]);
          _keywords.add(keywords[i]);
       }
       _keywordSupplied = true;
       _cur = _keywords.iterator();
    }

    @Override
    public String nextKeyword()
    {
     String nextKeyW = null;
     // Returns items in list order and restarts at the first when exhausted, so [a, b] gives a, b,
     // a; only an empty list returns null.
     if (_cur != null && _cur.hasNext()) 
     {
        nextKeyW = _currentKeyword = _cur.next();
     } 
     else 
     {
        // wrap around to the first keyword
        _cur = _keywords.iterator();
        if (_cur != null && _cur.hasNext()) 
           nextKeyW = _currentKeyword = _cur.next();
     }
     return nextKeyW;
    }

    @Override
    public String currentKeyword()
    {
       return _currentKeyword;
    }

    @Override
    public boolean changeKeywordRepository()
    {
       // Reloading restarts the rotation at the first keyword, but currentKeyword keeps the last
       // one handed out until nextKeyword is called.
       _keywords.clear();
       _cur = null;
       getKeywordRepository();
       return _keywordSupplied;
    }

    @Override
    public ArrayList<String> getKeywords()
    {
       return _keywords;    
    }

}
