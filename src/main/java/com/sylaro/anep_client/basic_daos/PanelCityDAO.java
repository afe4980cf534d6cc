package com.sylaro.anep_client.basic_daos;

import com.sylaro.anep_client.basic_db.PanelCity;

import java.util.List;

/**
 * PanelCity rows; delete(int) and get(int) take a PanelCity ID rather than a PanelCity.
 */
public interface PanelCityDAO {
    public void insert(PanelCity panelCity);

    public void delete(PanelCity panelCity);

    public void update(PanelCity panelCity);

    public void delete(int ID);

    public List<PanelCity> getAll();

    public PanelCity get(int ID);

    public void deleteAll();

    public void deleteNotInIDList(List<Integer> idList);
}
