package com.zenvetix.msg.mina.chibiwar3;

/**
 * The score part of a ChiBiWar3Body.
 */
public class ChiBiWar3ScoreBody {
}
