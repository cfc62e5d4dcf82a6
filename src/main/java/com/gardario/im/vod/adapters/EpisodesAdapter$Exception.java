package com.gardario.im.vod.adapters;

/** Unchecked exception that the code catches; nothing throws it. */
public class EpisodesAdapter$Exception extends RuntimeException {
}
