package jp.co.eltafen.eltafen.view_models;
