package model;

/** A movie as the home screen lists it. */
public class MovieItem {
}
