package com.dranezo.codes100;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A level class.
 */
public final class CelebritiesLevel extends BaseLevel implements GameListener {

    /**
     * Shows a zoomable image instead of a fixed background. It is set by setupViews.
     */
    private WebView webView;

    /**
     * Instantiates a new level class.
     *
     * @param game CodesViewPrincipalGame the game instance
     */
    public CelebritiesLevel(CodesViewPrincipalGame game){
        super(game);
        initState();
    }

    @Override
    public boolean checkAnswer(String potentialCode)
    {
        if(potentialCode.equals(getCode()))
            return true;
        else return false;

    }

    /**
     * Setup views of the level.
     */
    public void setupViews(){
        webView = (WebView) game.findViewById(R.id.LevelCelebrities103_webview);

        // Pinch zoom lets the player enlarge details. Overview mode with a wide viewport starts
        // with the whole image fitted to the view width.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // A fully transparent colour lets the layout behind show around the image.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        // Loaded from the app's assets folder through the android_asset file URL. The file must be
        // packaged there.
        webView.loadUrl("file:///android_asset/celebrities103.jpg");

    }

    /**
     * Initialize the state of the level to the default values.
     */
    public void initState(){
        count = 0;
    }

    /**
     * Getter of the code.
     *
     * @return the code of the level
     */
    public String getCode(){
        return "101288";
    }

    /**
     * Getter of the level number.
     *
     * @return the number of the level
     */
    public int getLevelNumber() {
        return 37;
    }

    /**
     * Getter of the solution image.
     *
     * @return the resource ID of the image containing the solution
     */
    public int getSolutionImage(){
        return R.drawable.celebrities103_background_solution;
    }

    /**
     * Getter of the layout.
     *
     * @return the resource ID of the layout of the level
     */
    public int getLayout(){
        return R.layout.level_celebrities103;
    }

}//class CelebritiesLevel
