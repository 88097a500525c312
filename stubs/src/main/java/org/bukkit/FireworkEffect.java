// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public record FireworkEffect(boolean flicker, boolean trail, Type type, List<Color> colors) {

    public enum Type { BALL_LARGE }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean flicker, trail;
        private Type type;
        private final List<Color> colors = new ArrayList<>();

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        /**
         * Builds with no colour or type set, while Bukkit rejects an effect without colours and
         * defaults the type to BALL.
         */
        public FireworkEffect build() {
            return new FireworkEffect(flicker, trail, type, List.copyOf(colors));
        }
    }
}
