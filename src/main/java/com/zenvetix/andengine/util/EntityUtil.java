package com.zenvetix.andengine.util;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;

/**
 * The framework's name for the entity factory the game keeps in WSWEntity.
 */
public class EntityUtil extends WSWEntity {
}
