/*
 * Loads and builds the title and play scenes through AsyncTaskLoader as soon as it is constructed,
 * then starts the title timer and shows the title scene.
 */
package com.solvitro.paigowfree.scenes;

import com.solvitro.paigowfree.AsyncTaskLoader;
import com.solvitro.paigowfree.IAsyncCallback;
import com.solvitro.paigowfree.PaiGow;

import org.andengine.entity.scene.Scene;

public class LoadingScene extends Scene {

    public LoadingScene()
    {
        loadResources();
    }

    private void loadResources()
    {
        IAsyncCallback work = new IAsyncCallback() {

            @Override
            public void workToDo() {
                // Both Instance fields must be set before this scene is constructed, or these
                // calls fail on null.
                TitleScene.Instance.loadResources();
                PlayScene.Instance.loadResources();

                // Populating comes after loading because populateScene builds sprites from the
                // texture regions that loadResources fills.
                TitleScene.Instance.populateScene();
                PlayScene.Instance.populateScene();
            }

            @Override
            public void onComplete() {
                TitleScene.Instance.startTimer();
                PaiGow.Instance.getEngine().setScene(TitleScene.Instance);
            }
        };

        AsyncTaskLoader loader = new AsyncTaskLoader();
        loader.execute(work);
    }
}
