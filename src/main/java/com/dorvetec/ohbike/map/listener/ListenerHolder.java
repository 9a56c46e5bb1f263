/*
 * One static slot shared across the whole process; each assignment replaces the previous listener.
 */
package com.dorvetec.ohbike.map.listener;

/**
 * The map that receives the page's route points; null until a vehicle route has been shown.
 */
public class ListenerHolder {
    public static MapBikeListener listener;
}
