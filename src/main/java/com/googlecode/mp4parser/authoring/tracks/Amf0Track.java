/*
 * Declares a track type that inherits everything from BaseTrack, adding no members.
 */
package com.googlecode.mp4parser.authoring.tracks;

import media.mp4.authoring.core.BaseTrack;

public class Amf0Track extends BaseTrack {
    
}
