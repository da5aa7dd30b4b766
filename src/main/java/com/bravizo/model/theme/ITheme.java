/*
 * Contract for views that recolour themselves when given a player view theme.
 */
package com.bravizo.model.theme;

import com.bravizo.model.widget.AliyunVodPlayerView;

/**
 * A view whose colours follow the player theme.
 */
public interface ITheme {
    void setTheme(AliyunVodPlayerView.Theme theme);
}
