/*
 * Declares no members, so implementing it only tags a type.
 */
package app.service;

public abstract interface EmptyMarker {}
