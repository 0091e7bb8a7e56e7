/*
 * Holds a raw list, an int count and a more-available flag, with no logic.
 */
package com.dorvevex.sdk.video;

import java.util.List;

public class AdListHolder {

    public List items;

    public int adCount;

    public boolean hasMore;
}
