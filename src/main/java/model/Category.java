package model;

/** A category of a playlist. */
public class Category {
}
