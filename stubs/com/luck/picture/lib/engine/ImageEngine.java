// Stand-in for PictureSelector v2 (not served by any registry): the image loader given to the picker
// (the app's own engines implement it). This stand-in picks through the system's picker, which
// shows the images itself, so none of the engine's members is called.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
